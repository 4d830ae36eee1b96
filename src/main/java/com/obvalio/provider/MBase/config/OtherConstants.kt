package com.obvalio.provider.MBase.config

/**
 * 其他常量类
 *
 * 包含应用中使用的各种配置常量、更新类型、时间间隔等
 *
 */
class OtherConstants {
    /**
     * Everything here lives in the companion object, so it is read as OtherConstants.name with no
     * instance. The plain vals (not const) are real properties, so Java sees them through getters
     * on Companion. fragmentPosition is the one var: it is shared process-wide, starts at
     * noneValue (0), and any writer changes it for every reader. The derived values work out as
     * follows: the update check interval is 20 * 60 * 1000 = 1,200,000 ms (20 minutes), and
     * maxImageSize is 10 * 1024 * 1024 = 10,485,760 bytes. The size product fits easily in Int.
     * The interval is written as a Long literal so that millisecond values stay Long.
     */
    companion object {
        /**
         * Activity 页面 ID 常量
         */
        private const val ACTIVITY_LOGIN = 1  // 登录页面
        /**
         * The page IDs 1, 2 and 3 must stay distinct so that each page can be told apart by its
         * number. Because they are private, nothing outside this companion can read them.
         */
        private const val ACTIVITY_LOGIN_FINGER = 2  // 指纹登录页面
        /**
         * A new page ID should take an unused number rather than reuse 1 to 3.
         */
        private const val ACTIVITY_MAIN = 3  // 主页面

        /**
         * 添加摄像头相关常量
         */
        private const val ADD_CAMERA_INDEX1 = 1
        /**
         * The two add-camera indexes start at 1, not 0, and must stay different from each other.
         */
        private const val ADD_CAMERA_INDEX2 = 2

        /**
         * 设备超时时间（毫秒）
         */
        val deviceTimeoutMs = 60_000

        /**
         * 搜索设备重试时间（毫秒）
         */
        private const val SEARCH_RETRY_MS = 10_000L

        /**
         * P2P 设备 Ping 间隔时间（毫秒）
         */
        val pingIntervalMs = 20_000L

        /**
         * 配对等待时间（毫秒）
         */
        val pairingWaitMs = 30_000

        /**
         * 检查更新间隔时间（毫秒）
         */
        private const val UPDATE_CHECK_INTERVAL_MS = 20 * 60 * 1000L

        /**
         * 是否检查更新的 SP Key
         */
        private const val IS_CHECK_UPDATE_KEY = "is_check_update"

        /**
         * 更新圆点显示的 SP Key
         */
        val updateDotKey = "update_dot"

        /**
         * 每年月份数
         */
        private const val MONTHS_PER_YEAR = 12

        /**
         * HTTP 400 错误码
         */
        val httpBadRequest = 400

        /**
         * 更新类型 1
         */
        val updateType1 = 1

        /**
         * 更新类型 2
         */
        val updateType2 = 2

        /**
         * 分页限制 20
         */
        val pageLimit = 20

        /**
         * 分享标志 0
         */
        val shareFlag0 = 0

        /**
         * 分享标志 1
         */
        val shareFlag1 = 1

        /**
         * 列表分页大小
         */
        val listPageSize = 20

        /**
         * 筛选类型 1
         */
        private const val FILTER_TYPE_1 = 1

        /**
         * 模式 1
         */
        val modeOne = "1"

        /**
         * 模式 2
         */
        val modeTwo = "2"

        /**
         * 模式 3
         */
        val modeThree = "3"

        /**
         * 模式 4
         */
        val modeFour = "4"

        /**
         * 模式 5
         */
        val modeFive = "5"

        /**
         * 模式 6
         */
        val modeSix = "6"

        /**
         * 模式 0
         */
        val modeZero = "0"

        /**
         * 最大计划数量
         */
        val maxPlanCount = 10

        /**
         * 最大图片大小（字节）- 10M
         */
        val maxImageSize = 10 * 1024 * 1024

        /**
         * 刷新间隔时间（小时）
         */
        val refreshInterval = 4L


        /**
         * "ok" 字符串常量
         */
        val okText = "ok"

        /**
         * RxVideo 等待解码常量
         */
        val rxVideoWaitForDecode = "rx_video_wait_for_decode"

        /**
         * 发现设备超时时间（毫秒）
         */
        val discoveryTimeout = 5_000

        /**
         * 是否调试模式
         */
        private const val IS_DEBUG = true

        /**
         * VAVA 主机 Key
         */
        val vavaHost = "VAVAHost"

        /**
         * App 版本 Key
         */
        val appVer = "AppVer"

        /**
         * 媒体 SDK 版本 Key
         */
        val mediaSdkVer = "MediaSDKVer"

        /**
         * 云 SDK 版本 Key
         */
        private const val CLOUD_SDK_VER = "CloudSDKVer"

        /**
         * 用户 ID Key
         */
        val userId = "UserID"

        /**
         * 外网 IP Key
         */
        private const val WAN_IP = "WanIP"

        /**
         * 是否有 NS Key
         */
        val hasNs = "HasNS"

        /**
         * 账号最大长度
         */
        val maxAccountLength = 50

        /**
         * 密码最大长度
         */
        val maxPasswordLength = 20

        /**
         * 密码最短长度
         */
        val minPasswordLength = 6

        /**
         * 数字常量 0
         */
        val noneValue = 0

        /**
         * 数字常量 1
         */
        val oneValue = 1

        /**
         * 数字常量 2
         */
        val twoValue = 2

        /**
         * 数字常量 3
         */
        val threeValue = 3

        /**
         * 数字常量 4
         */
        val fourValue = 4

        /**
         * 当前 Fragment 位置，初始为 noneValue
         */
        var fragmentPosition = noneValue

        /**
         * 重试延迟（毫秒）
         */
        val retryDelay = 1000

        /**
         * 对象存储的 Key 1
         */
        val stationKey = "station"

        /**
         * 对象存储的 Key 2
         */
        val cameraKey = "camera"

        /**
         * 缓冲区日志大小
         */
        val logBufferSize = 16

        /**
         * 列数
         */
        val columnCount = 9
    }
}
