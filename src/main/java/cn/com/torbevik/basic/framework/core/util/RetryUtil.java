/*
 * Runs a callable under an EasyRetry built with a maximum attempt count, a retry interval and the
 * exception types that trigger a retry, and returns the callable's result.
 */
package cn.com.torbevik.basic.framework.core.util;

import cn.com.torbevik.basic.framework.core.retryer.EasyCallable;
import cn.com.torbevik.basic.framework.core.retryer.EasyRetry;
import cn.com.torbevik.basic.framework.core.retryer.EasyRetryBuilder;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RetryUtil {

    private static final Logger log = LoggerFactory.getLogger(RetryUtil.class);

    /**
     * Protected, so it is reachable only from subclasses and from this package.
     */
    protected static <V> V retry(EasyCallable<V> retryFun, Integer maxRetry, Integer retryInterval, Class<? extends Throwable>... includes) {
        EasyRetry easyRetry = EasyRetryBuilder.newBuilder()
                .maxAttempts(maxRetry)
                .retryInterval(retryInterval)
                .includeExceptions(includes)
                .build();
        return easyRetry.call(retryFun);
    }
}
