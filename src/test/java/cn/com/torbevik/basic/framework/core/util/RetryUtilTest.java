/*
 * Exercises RetryUtil.retry with a call counter. A listed exception is retried until success, and
 * a call without exception types still retries. An unlisted exception is thrown after one call,
 * and after the last attempt a checked exception arrives wrapped in a RuntimeException.
 */
package cn.com.torbevik.basic.framework.core.util;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class RetryUtilTest {

    /**
     * JUnit creates a new instance for each test, so every test starts at zero.
     */
    private final AtomicInteger calls = new AtomicInteger();

    @Test
    void retriesIncludedExceptionUntilValue() {
        long start = System.currentTimeMillis();
        String value = RetryUtil.retry(() -> {
            if (calls.incrementAndGet() < 3) {
                throw new IOException("fail");
            }
            return "ok";
        }, 3, 50, IOException.class);
        assertEquals("ok", value);
        assertEquals(3, calls.get());
        // Two failures with 50 ms waits give at least 100 ms.
        assertTrue(System.currentTimeMillis() - start >= 100);

        // Reset because this method reuses the counter for a second call.
        calls.set(0);
        assertEquals("ok", RetryUtil.retry(() -> {
            if (calls.incrementAndGet() < 2) {
                throw new IllegalStateException("fail");
            }
            return "ok";
        }, 2, 0));
    }

    @Test
    void notIncludedExceptionReachesCallerAtOnce() {
        assertThrows(IllegalArgumentException.class, () -> RetryUtil.retry(() -> {
            calls.incrementAndGet();
            throw new IllegalArgumentException("fail");
        }, 3, 0, IOException.class));
        assertEquals(1, calls.get());
    }

    @Test
    void lastExceptionReachesCallerAfterMaxRetry() {
        RuntimeException e = assertThrows(RuntimeException.class, () -> RetryUtil.retry(() -> {
            calls.incrementAndGet();
            throw new IOException("fail");
        }, 3, 0, IOException.class));
        assertInstanceOf(IOException.class, e.getCause());
        assertEquals(3, calls.get());
    }
}
