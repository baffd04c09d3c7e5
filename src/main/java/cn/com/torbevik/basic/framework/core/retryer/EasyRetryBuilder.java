/*
 * Fluent builder whose setters store a value and return this; build passes the current values to
 * EasyRetry. The defaults are one attempt and no delay, and the empty includes array makes every
 * exception retryable.
 */
package cn.com.torbevik.basic.framework.core.retryer;

/**
 * EasyRetry构建器
 */
public class EasyRetryBuilder {

    /**
     * 最多调用次数（含第一次）
     */
    private Integer maxAttempts = 1;

    /**
     * 两次调用之间的间隔，单位毫秒
     */
    private Integer retryInterval = 0;

    /**
     * 需要重试的异常，为空时任何异常都重试
     */
    private Class<? extends Throwable>[] includes = new Class[0];

    public static EasyRetryBuilder newBuilder() {
        return new EasyRetryBuilder();
    }

    public EasyRetryBuilder maxAttempts(Integer maxAttempts) {
        this.maxAttempts = maxAttempts;
        return this;
    }

    public EasyRetryBuilder retryInterval(Integer retryInterval) {
        this.retryInterval = retryInterval;
        return this;
    }

    /**
     * The given array is stored as is; calling with no arguments leaves it empty.
     */
    public EasyRetryBuilder includeExceptions(Class<? extends Throwable>... includes) {
        this.includes = includes;
        return this;
    }

    public EasyRetry build() {
        return new EasyRetry(maxAttempts, retryInterval, includes);
    }
}
