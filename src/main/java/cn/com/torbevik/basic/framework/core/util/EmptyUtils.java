/*
 * Null-or-empty checks in which only null and the empty String count as empty; other values, even
 * empty collections, do not.
 */
package cn.com.torbevik.basic.framework.core.util;

/**
 * 判空工具
 */
public class EmptyUtils {

    /**
     * 判断对象是否为空
     *
     * @return null或长度为0的字符串时返回true
     */
    public static boolean isEmpty(Object obj) {
        return obj == null || (obj instanceof String && ((String) obj).isEmpty());
    }

    /**
     * 判断对象是否不为空
     */
    public static boolean isNotEmpty(Object obj) {
        return !isEmpty(obj);
    }
}
