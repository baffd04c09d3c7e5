/*
 * Value-returning task that may throw any Exception, usable as a lambda.
 */
package cn.com.torbevik.basic.framework.core.retryer;

/**
 * 可重试的调用，可传入lambda
 */
public interface EasyCallable<V> {

    V call() throws Exception;
}
