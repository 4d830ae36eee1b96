/*
 * Turns fixed-layout byte headers from the device stream into bean objects, and builds outgoing
 * audio frames. Video and audio headers share one 24-byte layout and are parsed by the same code.
 * Command headers are 12 bytes and image headers 40. Each parser copies fields out at fixed
 * offsets, converts them with ByteUtils and sets them on a new bean. packAudioFrame writes the
 * audio layout the other way, putting a 24-byte header in front of the sample bytes.
 */
package com.obvalio.provider.IPC.Device.header;

import com.obvalio.commongroup.Utils.helper.ByteUtils;
import com.obvalio.provider.IPC.Device.Bean.VAVAHeadBean.AudioHeadInfo;
import com.obvalio.provider.IPC.Device.Bean.VAVAHeadBean.ImageHead;
import com.obvalio.provider.IPC.Device.Bean.VAVAHeadBean.SY_CMD_HEADER;
import com.obvalio.provider.IPC.Device.Bean.VAVAHeadBean.VideoHeadInfo;

/**
 * 作用：帧数据相关头解析工具类
 */
public class HeaderParser {


    /**
     * 解析视频帧数据头：
     *
     * @param i 帧头字节数据
     * @return VideoHeadInfo
     */
    public static VideoHeadInfo parseVideoHead(byte[] i) {
        // The input must hold at least 24 bytes, or System.arraycopy throws
        // ArrayIndexOutOfBoundsException. Bytes after offset 23 are ignored.
        VideoHeadInfo mHeardInfo = new VideoHeadInfo();

        // tag[4] encodetype[1] frametype[1] framerate[1] res[1] size[4] ntsamp[8] framenum[4] =24
        byte[] tag = new byte[4];//标签
        byte[] encodetype = new byte[1];//编码
        byte[] frametype = new byte[1];//帧类型
        byte[] framerate = new byte[1];//帧率
        byte[] res = new byte[1];
        byte[] size = new byte[4];//音视频数据长度
        byte[] nt_samp_high = new byte[4];//NT时间戳高32位
        byte[] nt_samp_low = new byte[4];//NT时间戳低32位
        byte[] framenum = new byte[4];//帧序号

        System.arraycopy(i, 0, tag, 0, tag.length);
        System.arraycopy(i, 4, encodetype, 0, encodetype.length);
        System.arraycopy(i, 5, frametype, 0, frametype.length);
        System.arraycopy(i, 6, framerate, 0, framerate.length);
        System.arraycopy(i, 7, res, 0, res.length);
        System.arraycopy(i, 8, size, 0, size.length);
        System.arraycopy(i, 12, nt_samp_high, 0, nt_samp_high.length);
        System.arraycopy(i, 16, nt_samp_low, 0, nt_samp_low.length);
        System.arraycopy(i, 20, framenum, 0, framenum.length);

        int ti = ByteUtils.bytesToInt(tag);
        int ei = ByteUtils.unsignedByte(encodetype[0]);
        int fti = ByteUtils.unsignedByte(frametype[0]);
        int fri = ByteUtils.unsignedByte(framerate[0]);
        int ri = ByteUtils.unsignedByte(res[0]);
        int si = ByteUtils.bytesToInt(size);
        // The 8-byte timestamp arrives as two 4-byte halves at offsets 12 and 16. Each half is
        // read as an int, and ByteUtils.joinPadded combines the two.
        long nshi = ByteUtils.joinPadded(ByteUtils.bytesToInt(nt_samp_high), ByteUtils.bytesToInt(nt_samp_low));
        int fni = ByteUtils.bytesToInt(framenum);

        mHeardInfo.setTag(ti);
        mHeardInfo.setEncodetype(ei);
        mHeardInfo.setFrametype(fti);
        mHeardInfo.setFramerate(fri);
        mHeardInfo.setRes(ri);
        mHeardInfo.setSize(si);
        mHeardInfo.setNtsamp(nshi);
        mHeardInfo.setFramenum(fni);
        return mHeardInfo;
    }


    /**
     * 声音数据帧头
     */
    public static AudioHeadInfo parseAudioHead(byte[] i) {
        // Same offsets and conversions as parseVideoHead, so a change to that layout needs the
        // same change here.
        AudioHeadInfo mHeardInfo = new AudioHeadInfo();

        // tag[4] encodetype[1] frametype[1] framerate[1] res[1] size[4] ntsamp[8] framenum[4] =24
        byte[] tag = new byte[4];//标签
        byte[] encodetype = new byte[1];//编码
        byte[] frametype = new byte[1];//帧类型
        byte[] framerate = new byte[1];//帧率
        byte[] res = new byte[1];
        byte[] size = new byte[4];//音视频数据长度
        byte[] nt_samp_high = new byte[4];//NT时间戳高32位
        byte[] nt_samp_low = new byte[4];//NT时间戳低32位
        byte[] framenum = new byte[4];//帧序号

        System.arraycopy(i, 0, tag, 0, tag.length);
        System.arraycopy(i, 4, encodetype, 0, encodetype.length);
        System.arraycopy(i, 5, frametype, 0, frametype.length);
        System.arraycopy(i, 6, framerate, 0, framerate.length);
        System.arraycopy(i, 7, res, 0, res.length);
        System.arraycopy(i, 8, size, 0, size.length);
        System.arraycopy(i, 12, nt_samp_high, 0, nt_samp_high.length);
        System.arraycopy(i, 16, nt_samp_low, 0, nt_samp_low.length);
        System.arraycopy(i, 20, framenum, 0, framenum.length);

        int ti = ByteUtils.bytesToInt(tag);
        int ei = ByteUtils.unsignedByte(encodetype[0]);
        int fti = ByteUtils.unsignedByte(frametype[0]);
        int fri = ByteUtils.unsignedByte(framerate[0]);
        int ri = ByteUtils.unsignedByte(res[0]);
        int si = ByteUtils.bytesToInt(size);
        long nshi = ByteUtils.joinPadded(ByteUtils.bytesToInt(nt_samp_high), ByteUtils.bytesToInt(nt_samp_low));
        int fni = ByteUtils.bytesToInt(framenum);

        mHeardInfo.setTag(ti);
        mHeardInfo.setEncodetype(ei);
        mHeardInfo.setFrametype(fti);
        mHeardInfo.setFramerate(fri);
        mHeardInfo.setRes(ri);
        mHeardInfo.setSize(si);
        mHeardInfo.setNtsamp(nshi);
        mHeardInfo.setFramenum(fni);
        return mHeardInfo;
    }


    /**
     * 命令包头
     * @param i 包的头部数据
     * @return 包头
     */
    public static SY_CMD_HEADER parseCmdHeader(byte[] i) {
        // Reads the first 12 bytes as three ints: the sync code at 0, the command code at 4 and
        // the body length at 8. A longer buffer, such as the 16-byte one in P2PMessageReceiver,
        // works because the extra bytes are ignored.
        SY_CMD_HEADER mHeardInfo = new SY_CMD_HEADER();
        byte[] sync_code = new byte[4];
        byte[] cmd_code = new byte[4];
        byte[] cmd_length = new byte[4];
        System.arraycopy(i, 0, sync_code, 0, sync_code.length);
        System.arraycopy(i, 4, cmd_code, 0, cmd_code.length);
        System.arraycopy(i, 8, cmd_length, 0, cmd_length.length);

        int sc = ByteUtils.bytesToInt(sync_code);
        int cc = ByteUtils.bytesToInt(cmd_code);
        int cl = ByteUtils.bytesToInt(cmd_length);

        mHeardInfo.setSync_code(sc);
        mHeardInfo.setCmd_code(cc);
        mHeardInfo.setCmd_length(cl);
        return mHeardInfo;
    }


    /**
     * 打包音频数据帧
     * @param data  音频帧数据
     * @param framenum 帧序号
     * @return 封装好的数据
     */
    public static byte[] packAudioFrame(byte[] data, int framenum) {
        // The bean only holds values between the setters and the byte conversions below; the
        // method returns the byte array, not the bean.
        AudioHeadInfo mHeardInfo = new AudioHeadInfo();
        mHeardInfo.setTag(-352321532);//标签
        mHeardInfo.setEncodetype(1);//编码
        mHeardInfo.setSize(data.length);//长度
        mHeardInfo.setFramenum(framenum);
        mHeardInfo.setNtsamp(System.currentTimeMillis());
        String values = String.valueOf(mHeardInfo.getNtsamp());
        // The timestamp's decimal digits are split, not its bits. For example, 1234567890123 gives
        // high = 1234567890 (the first ten digits) and low = 123. The value needs at least ten
        // digits, and the first ten must fit in an int for parseInt.
        int ntsamp_high = Integer.parseInt(values.substring(0, 10));//前10位数字
        int ntsamp_low = Integer.parseInt(values.substring(10));//剩余的数字

        byte[] tag = ByteUtils.intToBytes(mHeardInfo.getTag());
        // Offset 4 gets encode type 1. Offsets 5 to 7 (frame type, frame rate, res) stay 0 because
        // a new byte array is zero-filled.
        byte[] encodetype = new byte[]{1};
        byte[] size = ByteUtils.intToBytes(mHeardInfo.getSize());
        byte[] nt_samp_high = ByteUtils.intToBytes(ntsamp_high);
        byte[] nt_samp_low = ByteUtils.intToBytes(ntsamp_low);
        byte[] framenums = ByteUtils.intToBytes(mHeardInfo.getFramenum());

        // Total length is the 24-byte header plus the samples: for example, 320 bytes of audio
        // give a 344-byte frame.
        int headersize = 24;
        int allsize = data.length + headersize;
        byte[] datas = new byte[allsize];

        System.arraycopy(tag, 0, datas, 0, tag.length);//标签(4)
        System.arraycopy(encodetype, 0, datas, 4, encodetype.length);//类型(1)
        System.arraycopy(size, 0, datas, 8, size.length);//语音数据的长度
        System.arraycopy(nt_samp_high, 0, datas, 12, nt_samp_high.length);
        System.arraycopy(nt_samp_low, 0, datas, 16, nt_samp_low.length);
        System.arraycopy(framenums, 0, datas, 20, framenums.length);
        System.arraycopy(data, 0, datas, 24, data.length);

        return datas;
    }


    /**
     * 解析图片帧数据头：
     *
     * @param i 帧头字节数据
     * @return ImageHead
     */
    public static ImageHead parseImageHead(byte[] i) {
        // Needs 40 bytes: five 4-byte ints at offsets 0, 4, 8, 12 and 16, then a 9-byte date at 20
        // and an 11-byte file name at 29.
        ImageHead mHeardInfo = new ImageHead();
        // sync_code[4] channel[4] type[4] size[4] result[4] date[9] file[11]
        byte[] sync_code = new byte[4];
        byte[] channel = new byte[4];
        byte[] type = new byte[4];
        byte[] size = new byte[4];
        byte[] result = new byte[4];
        byte[] date = new byte[9];
        byte[] file = new byte[11];

        System.arraycopy(i, 0, sync_code, 0, sync_code.length);
        System.arraycopy(i, 4, channel, 0, channel.length);
        System.arraycopy(i, 8, type, 0, type.length);
        System.arraycopy(i, 12, size, 0, size.length);
        System.arraycopy(i, 16, result, 0, result.length);
        System.arraycopy(i, 20, date, 0, date.length);
        System.arraycopy(i, 29, file, 0, file.length);


        mHeardInfo.sync_code = ByteUtils.bytesToInt(sync_code);
        mHeardInfo.channel = ByteUtils.bytesToInt(channel);
        mHeardInfo.type = ByteUtils.bytesToInt(type);
        mHeardInfo.size = ByteUtils.bytesToInt(size);
        mHeardInfo.result = ByteUtils.bytesToInt(result);
        // Decoded with the platform default charset and then trimmed. trim removes every char up
        // to U+0020 at either end, so NUL or space padding does not reach the path built from
        // these strings.
        mHeardInfo.date = new String(date).trim();
        mHeardInfo.file = new String(file).trim();
        return mHeardInfo;
    }
}
