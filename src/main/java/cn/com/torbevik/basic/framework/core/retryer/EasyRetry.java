/*
 * Calls an EasyCallable until it returns, up to maxAttempts calls, sleeping retryInterval
 * milliseconds between attempts. Only exceptions matched by includes are retried, and any
 * exception is retried when includes is empty.
 */
package cn.com.torbevik.basic.framework.core.retryer;

import java.util.Arrays;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 重试器：调用抛出指定异常时，间隔一段时间后再次调用
 */
public class EasyRetry {

    private static final Logger log = LoggerFactory.getLogger(EasyRetry.class);

    private final Integer maxAttempts;

    private final Integer retryInterval;

    private final Class<? extends Throwable>[] includes;

    EasyRetry(Integer maxAttempts, Integer retryInterval, Class<? extends Throwable>[] includes) {
        this.maxAttempts = maxAttempts;
        this.retryInterval = retryInterval;
        this.includes = includes;
    }

    /**
     * 调用并返回结果，最多调用maxAttempts次
     *
     * @return 调用的返回值；不需重试的异常或最后一次的异常抛给调用方，受检异常包装为RuntimeException
     */
    public <V> V call(EasyCallable<V> callable) {
        for (int attempt = 1; ; attempt++) {
            try {
                return callable.call();
            } catch (Exception e) {
                // With maxAttempts 3, failures on attempts 1 and 2 are retried and the third is
                // thrown; a value of 1 or less throws the first failure.
                if (attempt >= maxAttempts || !isIncluded(e)) {
                    // Checked exceptions are wrapped with the original as the cause.
                    throw e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
                }
                log.warn("第{}次调用失败，{}毫秒后重试", attempt, retryInterval, e);
            }
            try {
                Thread.sleep(retryInterval);
            } catch (InterruptedException e) {
                // Restores the interrupt flag that catching the exception cleared, then stops
                // retrying.
                Thread.currentThread().interrupt();
                throw new RuntimeException(e);
            }
        }
    }

    private boolean isIncluded(Exception e) {
        return includes.length == 0 || Arrays.stream(includes).anyMatch(clz -> clz.isInstance(e));
    }
}
