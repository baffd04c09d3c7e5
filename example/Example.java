/*
 * Converts an Order to JSON and to XML with JsonUtil and back again, printing each string and the
 * rebuilt fields. It then calls the inherited static retry with a task whose first call throws
 * IllegalStateException and whose second call returns a message.
 */
import cn.com.torbevik.basic.framework.core.util.JsonUtil;
import cn.com.torbevik.basic.framework.core.util.RetryUtil;
import com.fasterxml.jackson.core.type.TypeReference;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * 示例：JSON、XML互转，以及失败一次后重试成功的调用
 */
public class Example extends RetryUtil {

    public static class Order {
        public String name;
        public Date created;
        public List<String> items;
    }

    public static void main(String[] args) {
        Order order = new Order();
        order.name = "demo";
        order.created = new Date(1798070400000L);
        order.items = Arrays.asList("apple", "pear");

        String json = JsonUtil.bean2Json(order);
        System.out.println("JSON: " + json);
        Order fromJson = JsonUtil.json2Bean(json, Order.class);
        System.out.println("JSON -> bean: " + fromJson.name + ", " + fromJson.created.toInstant() + ", " + fromJson.items);

        String xml = JsonUtil.bean2Xml(order);
        System.out.println("XML: " + xml);
        Order fromXml = JsonUtil.xml2Bean(xml, new TypeReference<Order>() {});
        System.out.println("XML -> bean: " + fromXml.name + ", " + fromXml.created.toInstant() + ", " + fromXml.items);

        // A one-element array lets the lambda change the count, since captured locals must be
        // effectively final.
        int[] calls = {0};
        String value = retry(() -> {
            if (++calls[0] == 1) {
                throw new IllegalStateException("第一次调用失败");
            }
            // Reached on the second call, so the message is built with calls[0] equal to 2.
            return "第" + calls[0] + "次调用成功";
        }, 3, 100, IllegalStateException.class);
        System.out.println("retry: " + value);
    }
}
