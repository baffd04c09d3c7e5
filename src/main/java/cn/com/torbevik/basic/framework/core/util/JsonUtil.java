/*
 * Converts Java objects to and from JSON and XML through two shared static Jackson mappers, which
 * a static initializer configures once before any method runs. The JSON methods use the shared
 * mapper unless a caller passes its own. Every method catches failures, logs them and returns
 * null, except the JSON writers, which return an empty string. Strings take a shortcut both ways
 * and pass through unchanged when they do not look like quoted JSON.
 */
package cn.com.torbevik.basic.framework.core.util;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.MapperFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.PropertyNamingStrategy;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.fasterxml.jackson.dataformat.xml.XmlMapper;
import com.fasterxml.jackson.datatype.jsr310.JavaTimeModule;

import java.io.Serializable;
import java.io.StringWriter;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * JSON工具
 */
public class JsonUtil implements Serializable {


    private static final Logger log = LoggerFactory.getLogger(JsonUtil.class);

    /**
     * ObjectMapper是JSON操作的核心<br>
     * Jackson的所有JSON操作都是在ObjectMapper中实现。
     * ObjectMapper有多个JSON序列化的方法，可以把JSON字符串保存File、OutputStream等不同的介质中。
     * writeValue(File arg0, Object arg1)把arg1转成json序列，并保存到arg0文件中。
     * writeValue(OutputStream arg0, Object arg1)把arg1转成json序列，并保存到arg0输出流中。
     * writeValueAsBytes(Object arg0)把arg0转成json序列，并把结果输出成字节数组。
     * writeValueAsString(Object arg0)把arg0转成json序列，并把结果输出成字符串。
     */
    private static ObjectMapper mapper = new ObjectMapper();

    /**
     * Kept apart from the JSON mapper so that XML naming and wrapper settings never affect JSON
     * output.
     */
    private static XmlMapper xmlMapper = new XmlMapper();

    static {
        // 序列化时忽略值为null的字段
        mapper.setSerializationInclusion(JsonInclude.Include.NON_NULL);
        // 支持Java 8日期时间类型
        mapper.registerModule(new JavaTimeModule());
        //取消对空POJO抛出异常
        mapper.configure(SerializationFeature.FAIL_ON_EMPTY_BEANS, false);
        //取消对unknown属性抛出异常
        mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES,false);
        // 日期不序列化为时间戳
        mapper.configure(SerializationFeature.WRITE_DATES_AS_TIMESTAMPS, false);
        mapper.configure(SerializationFeature.WRITE_DURATIONS_AS_TIMESTAMPS, false);
        // Enums are written with toString() rather than name(), so an overridden toString changes
        // the JSON text.
        mapper.configure(SerializationFeature.WRITE_ENUMS_USING_TO_STRING, true);

        //xml，属性名使用大写驼峰
        xmlMapper.setDefaultUseWrapper(false);
        // Null fields are left out of XML just as they are left out of JSON.
        xmlMapper.setSerializationInclusion(JsonInclude.Include.NON_NULL);
        // Element names start with a capital letter, so a property userName is written as
        // UserName.
        xmlMapper.setPropertyNamingStrategy(PropertyNamingStrategy.UPPER_CAMEL_CASE);
        // Property names follow JavaBeans rules, so a getter getURL gives URL instead of Jackson's
        // default url.
        xmlMapper.enable(MapperFeature.USE_STD_BEAN_NAMING);
    }

    /**
     * 将 Java 对象转成 String 类型的 XML 数据
     *
     * @return 转换异常时返回null
     */
    public static <T> String bean2Xml(T obj) {
        String result = null;
        try {
            // Any serialization failure leaves result null, which the caller receives.
            result = xmlMapper.writeValueAsString(obj);
        } catch (JsonProcessingException e) {
            log.error("xml转换异常", e);
        }
        return result;
    }

    /**
     * 将 XML 数据转成 Java 对象
     *
     * @return 转换异常时返回null
     */
    public static <T> T xml2Bean(String xml, TypeReference<T> objClass) {
        try {
            // Catches every Exception, not only Jackson's, so a bad or mismatched document yields
            // null.
            return xmlMapper.readValue(xml, objClass);
        } catch (Exception ex) {
            log.error("xml转换异常", ex);
        }
        return null;
    }


    /**
     * 对象序列化成JSON字符串
     *
     * @return 序列化异常时返回""
     */
    public static <T> String bean2Json(T obj) {
        // Delegates with the shared, preconfigured mapper.
        return bean2Json(obj, mapper);
    }


    /**
     * 对象序列化成JSON字符串
     *
     * @param <T>        需要序列化的任意类型
     * @param obj        需要序列化的对象，非空字符串原样返回
     * @param jsonMapper 根据需要定制
     * @return 序列化异常时返回空字符串
     */
    public static <T> String bean2Json(T obj, ObjectMapper jsonMapper) {
        try {
            // A String that EmptyUtils treats as non-empty is returned raw: abc gives abc, not the
            // quoted JSON string "abc".
            if (EmptyUtils.isNotEmpty(obj) && obj instanceof String) {
                return obj.toString();
            }
            StringWriter sw = new StringWriter();
            JsonGenerator gen = new JsonFactory().createJsonGenerator(sw);
            jsonMapper.writeValue(gen, obj);
            // Closing the generator flushes its buffer into the StringWriter; without this, the
            // text could be missing or cut short.
            gen.close();
            return sw.toString();
        } catch (Exception ex) {
            log.error(String.format("对象象序列化异常：%s", obj.getClass().getName()), ex);
        }
        return "";
    }

    /**
     * @param jsonStr 待反序列化的字符串；目标类型为String且未带引号时原样返回
     * @return 反序列化异常时返回null
     */
    public static <T> T json2Bean(String jsonStr, Class<T> objClass) {
        try {

            // The shortcut applies only when the text neither starts nor ends with a quote: hello
            // returns hello, while "hello" with quotes goes to the mapper and returns hello.
            if (EmptyUtils.isNotEmpty(objClass) && objClass.equals(String.class) && !jsonStr.startsWith("\"") && !jsonStr.endsWith("\"")) {
                return (T) jsonStr;
            }
            return mapper.readValue(jsonStr, objClass);
        } catch (Exception ex) {
            log.error(String.format("对象象反序列化异常：%s", objClass.getName()), ex);
        }
        return null;
    }

    /**
     * json反序列化为对象
     *
     * @return 反序列化异常时返回null
     */
    public static <T> T json2Bean(String jsonStr, TypeReference<T> objClass) {
        return json2Bean(jsonStr, objClass, mapper);
    }

    /**
     * json反序列化为对象
     *
     * @param jsonMapper 为空时使用默认mapper
     * @return 反序列化异常时返回null
     */
    public static <T> T json2Bean(String jsonStr, TypeReference<T> objClass, ObjectMapper jsonMapper) {
        try {
            // getType() equals String.class only for a TypeReference of plain String, so a generic
            // type such as List<String> always goes to the mapper.
            if (EmptyUtils.isNotEmpty(objClass) && objClass.getType() == String.class && !jsonStr.startsWith("\"") && !jsonStr.endsWith("\"")) {
                return (T) jsonStr;
            }
            // A null or empty mapper falls back to the shared one; the String shortcut above runs
            // before this check.
            jsonMapper = EmptyUtils.isEmpty(jsonMapper) ? mapper : jsonMapper;
            return jsonMapper.readValue(jsonStr, objClass);
        } catch (Exception ex) {
            log.error(String.format("对象象反序列化异常：%s", objClass.getType().getTypeName()), ex);
        }
        return null;
    }


}
