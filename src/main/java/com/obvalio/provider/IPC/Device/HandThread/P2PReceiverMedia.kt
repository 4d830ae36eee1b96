/*
 * Manages the receive and decode threads for a P2P session's streams. There are two pipelines.
 * startRecvAV runs an AV receiver that feeds video and audio decode threads. startRecvMedia runs a
 * media receiver with either media or regular decode threads. All threads of both pipelines share
 * one FrameRateCounter, which each start clears and reconfigures; each start replaces the threads
 * it manages, and the stop methods end threads and null their fields.
 */
package com.obvalio.provider.IPC.Device.HandThread

import com.obvalio.commongroup.Utils.media.FrameRateCounter
import com.obvalio.commongroup.Utils.log.LogTags
import com.obvalio.commongroup.Utils.log.Logger
import com.obvalio.provider.IPC.callback.IpcCallbacks.DataCallback
import com.obvalio.provider.IPC.callback.IpcCallbacks.StreamCallback

//收媒体数据-----------------------------------------------------------------------------------
class P2PReceiverMedia {

    /**
     * The receiver threads and the regular video decoder end through onExit; the audio and media
     * decoders end through shutdown.
     */
    private var mThreadRecvAV: P2PAvRecvThread? = null
    private var mThreadDecVideo: P2PVideoDecodeThread? = null
    private var mThreadDecAudio: P2PAudioDecodeThread? = null

    /**
     * When isDelay is false, the media pipeline uses the regular decode fields above instead of
     * the two media decoders.
     */
    private var mThreadRecvMedia: P2PMediaRecvThread? = null
    private var mThreadDecMediaVideo: P2PMediaVideoThread? = null
    private var mThreadDecMediaAudio: P2PMediaAudioThread? = null


    //帧管理器---------------
    private val avDataManager: FrameRateCounter = FrameRateCounter()

    fun startRecvAV(
        session: Int,
        videoStreamListener: StreamCallback,
        audioStreamListener: DataCallback,
        isDelay: Boolean
    ) {
        // The old receiver is stopped even when session is negative; in that case nothing new
        // starts and the decode threads are left as they were.
        if (mThreadRecvAV != null) {
            mThreadRecvAV!!.onExit()
            mThreadRecvAV = null
        }
        if (session >= 0) {
            avDataManager.clearAll()
            // Here the counter's enabled flag follows isDelay, whereas startRecvMedia sets it from
            // isDownLoad.
            avDataManager.setEnabled(isDelay)
            if (mThreadDecVideo != null) {
                Logger.debug(
                    "****** P2PThreadDecVideo ****** onExit 111111 id:" +
                            mThreadDecVideo!!.getId(), LogTags.levelP2p
                )
                mThreadDecVideo!!.onExit()
                mThreadDecVideo = null
            }
            // Both decoders are started before the receiver thread that feeds them.
            mThreadDecVideo = P2PVideoDecodeThread(videoStreamListener, avDataManager)
            mThreadDecVideo!!.start()
            if (mThreadDecAudio != null) {
                mThreadDecAudio!!.shutdown()
                mThreadDecAudio = null
            }
            mThreadDecAudio = P2PAudioDecodeThread(audioStreamListener, avDataManager)
            mThreadDecAudio!!.start()
            mThreadRecvAV =
                P2PAvRecvThread(session, videoStreamListener, avDataManager)
            mThreadRecvAV!!.start()
        }
    }

    fun stopRecvAV() {
        if (mThreadRecvAV != null) {
            // Only flags the receiver as closing and keeps the reference, so a later startRecvAV
            // or stopDecodeAV still calls onExit on it.
            mThreadRecvAV!!.setClosing(true)
        }
        if (mThreadDecVideo != null) {
            Logger.debug("****** P2PThreadDecVideo ****** onExit 555555", LogTags.levelP2p)
            mThreadDecVideo!!.onExit()
            mThreadDecVideo = null
        }
        if (mThreadDecAudio != null) {
            mThreadDecAudio!!.shutdown()
            mThreadDecAudio = null
        }
    }

    /**
     * Unlike stopRecvAV, this ends the receiver with onExit and clears its field.
     */
    fun stopDecodeAV() {
        if (mThreadRecvAV != null) {
            mThreadRecvAV!!.onExit()
            mThreadRecvAV = null
        }
        if (mThreadDecVideo != null) {
            Logger.debug("****** P2PThreadDecVideo ****** onExit 444444", LogTags.levelP2p)
            mThreadDecVideo!!.onExit()
            mThreadDecVideo = null
        }
        if (mThreadDecAudio != null) {
            mThreadDecAudio!!.shutdown()
            mThreadDecAudio = null
        }
    }


    /**
     * 停止AV接收与解码线程;
     * 停止媒体接收线程及媒体音视频解码线程
     */
    fun stopRecvMedia() {
        // The AV receiver is only flagged as closing here; it is not exited or cleared.
        stopRecvAV()
        if (mThreadRecvMedia != null) {
            mThreadRecvMedia!!.onExit()
            mThreadRecvMedia = null
        }

        if (mThreadDecMediaVideo != null) {
            mThreadDecMediaVideo!!.shutdown()
            mThreadDecMediaVideo = null
        }
        if (mThreadDecMediaAudio != null) {
            mThreadDecMediaAudio!!.shutdown()
            mThreadDecMediaAudio = null
        }
    }

    fun startRecvMedia(
        session: Int, channel: Int,
        videoStreamListener: StreamCallback, audioStreamListener: DataCallback,
        isDelay: Boolean, isDownLoad: Boolean
    ) {
        if (mThreadRecvMedia != null) {
            mThreadRecvMedia!!.onExit()
            mThreadRecvMedia = null
        }

        // With a negative session, only the previous media receiver is stopped.
        if (session >= 0) {
            avDataManager.clearAll()
            // The counter's enabled flag follows isDownLoad. For example, isDelay=true with
            // isDownLoad=false leaves the counter disabled but unpaused, with the media decoders
            // running.
            avDataManager.setEnabled(isDownLoad)
            // All four decoder fields are cleared, because the branch below fills only one pair
            // and a pair from an earlier run must not stay running; the AV receiver is not
            // touched.
            if (mThreadDecVideo != null) {
                Logger.debug("****** P2PThreadDecVideo ****** onExit 222222", LogTags.levelP2p)
                mThreadDecVideo!!.onExit()
                mThreadDecVideo = null
            }
            if (mThreadDecAudio != null) {
                mThreadDecAudio!!.shutdown()
                mThreadDecAudio = null
            }
            if (mThreadDecMediaVideo != null) {
                mThreadDecMediaVideo!!.shutdown()
                mThreadDecMediaVideo = null
            }
            if (mThreadDecMediaAudio != null) {
                mThreadDecMediaAudio!!.shutdown()
                mThreadDecMediaAudio = null
            }
            // When isDelay is false, the regular decoders are used, so pauseDecVideo and
            // resumeDecVideo then act on this pipeline.
            if (isDelay) {
                avDataManager.setPaused(false)
                mThreadDecMediaVideo =
                    P2PMediaVideoThread(videoStreamListener, avDataManager)
                mThreadDecMediaVideo!!.start()
                mThreadDecMediaAudio =
                    P2PMediaAudioThread(audioStreamListener, avDataManager)
                mThreadDecMediaAudio!!.start()
            } else {
                mThreadDecVideo = P2PVideoDecodeThread(videoStreamListener, avDataManager)
                mThreadDecVideo!!.start()
                mThreadDecAudio = P2PAudioDecodeThread(audioStreamListener, avDataManager)
                mThreadDecAudio!!.start()
            }
            // The receiver gets isDelay, both listeners and the shared counter.
            mThreadRecvMedia = P2PMediaRecvThread(
                session,
                channel,
                isDelay,
                videoStreamListener,
                audioStreamListener,
                avDataManager
            )
            mThreadRecvMedia!!.start()
        }
    }

    /**
     * Pauses both regular decoders, audio included; media decode threads started with isDelay are
     * not affected.
     */
    fun pauseDecVideo() {
        if (mThreadDecVideo != null) {
            mThreadDecVideo!!.setPaused(true)
        }
        if (mThreadDecAudio != null) {
            mThreadDecAudio!!.setPaused(true)
        }
    }

    /**
     * Reverses pauseDecVideo on the same two threads; fields that are null are skipped.
     */
    fun resumeDecVideo() {
        if (mThreadDecVideo != null) {
            mThreadDecVideo!!.setPaused(false)
        }
        if (mThreadDecAudio != null) {
            mThreadDecAudio!!.setPaused(false)
        }
    }

}
