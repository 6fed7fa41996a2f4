package com.baidu.ocr.ui.server.exception;

/**
 * The message is formatted as "[code] text". For example, code 283505 with text "x" gives
 * "[283505] x".
 */
public class OCRError extends Exception {

    /**
     * 错误内容
     **/
    protected String errorMessage;

    /**
     * 错误码
     *
     */
    protected int errorCode;

    /**
     * 错误原因
     */
    protected Throwable cause;

    /**
     * 日志Id
     */
    protected long logId;

    /**
     * 错误码
     */
    public interface ErrorCode {

        /**
         * Service data error
         */
        int SERVICE_DATA_ERROR = 283505;
    }

    /**
     * 默认构造函数
     *
     * @param errorCode    错误码
     * @param errorMessage 错误内容
     * @param cause        错误原因
     */
    public OCRError(int errorCode, String errorMessage, Throwable cause) {
        super(genMessage(errorCode, errorMessage), cause);
        // getCause returns this field. Only this constructor sets it, so the others make getCause
        // return null.
        this.cause = cause;
        this.errorCode = errorCode;
    }

    /**
     * 默认构造函数
     *
     * @param errorCode    错误码
     * @param errorMessage 错误内容
     */
    public OCRError(int errorCode, String errorMessage) {
        super(genMessage(errorCode, errorMessage));
        // errorMessage is set only here. The three-argument constructor leaves it null.
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    /**
     * 默认构造函数
     *
     * @param detailMessage 错误内容
     */
    public OCRError(String detailMessage) {
        // errorCode stays 0 here and in the no-argument constructor.
        super(detailMessage);
    }

    /**
     * 默认的构造函数
     */
    public OCRError() {
        super();
    }

    /**
     * 生成错误信息
     *
     * @param errorCode    错误码
     * @param errorMessage 错误内容
     * @return 错误信息
     */
    private static String genMessage(int errorCode, String errorMessage) {
        // A null errorMessage gives "[code] null".
        return "[" + errorCode + "] " + errorMessage;
    }

    /**
     * 获取错误的原因
     *
     * @return 错误的原因
     */
    @Override
    public Throwable getCause() {
        return cause;
    }

    /**
     * 获取错误码
     *
     * @return 错误码
     */
    public int getErrorCode() {
        return errorCode;
    }

    /**
     * 获取日志Id
     *
     * @return 日志Id
     */
    public long getLogId() {
        // This is 0 until setLogId is called.
        return logId;
    }

    /**
     * 设置日志Id
     *
     * @param requestId 日志Id
     */
    public void setLogId(long requestId) {
        this.logId = requestId;
    }
}
