/*
 * Pins down JsonUtil behavior with an Item fixture. JSON output omits null fields and writes
 * LocalDate as ISO text, reading ignores unknown properties, and malformed input yields null. XML
 * uses capitalized element names, with one element per list entry.
 */
package cn.com.torbevik.basic.framework.core.util;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.time.LocalDate;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class JsonUtilTest {

    public static class Item {
        public String label;
        public LocalDate date;
        public List<String> tags;
        public String note;
    }

    /**
     * Leaves date and note null so that the null-field handling is exercised.
     */
    private static Item item() {
        Item item = new Item();
        item.label = "a";
        item.tags = Arrays.asList("x", "y");
        return item;
    }

    @Test
    void bean2Json() {
        Item item = item();
        item.date = LocalDate.of(2026, 12, 24);
        assertEquals("{\"label\":\"a\",\"date\":\"2026-12-24\",\"tags\":[\"x\",\"y\"]}", JsonUtil.bean2Json(item));
        // A non-empty String is expected back unquoted, while the next line expects an empty one
        // in quotes.
        assertEquals("abc", JsonUtil.bean2Json("abc"));
        assertEquals("\"\"", JsonUtil.bean2Json(""));
        // With a plain ObjectMapper passed in, the null note is expected to be written.
        assertTrue(JsonUtil.bean2Json(item(), new ObjectMapper()).contains("\"note\":null"));
    }

    @Test
    void json2BeanByClass() {
        Item item = JsonUtil.json2Bean("{\"label\":\"a\",\"date\":\"2026-12-24\",\"other\":1}", Item.class);
        assertEquals("a", item.label);
        assertEquals(LocalDate.of(2026, 12, 24), item.date);
        assertEquals("abc", JsonUtil.json2Bean("abc", String.class));
        assertNull(JsonUtil.json2Bean("{bad", Item.class));
    }

    @Test
    void json2BeanByTypeReference() {
        // A null third argument is expected to still parse both list entries.
        List<Item> items = JsonUtil.json2Bean("[{\"label\":\"a\"},{\"label\":\"b\"}]", new TypeReference<List<Item>>() {}, null);
        assertEquals("b", items.get(1).label);
        assertNull(JsonUtil.json2Bean("[{bad", new TypeReference<List<Item>>() {}));
    }

    @Test
    void bean2XmlAndBack() {
        String xml = JsonUtil.bean2Xml(item());
        assertTrue(xml.contains("<Label>a</Label><Tags>x</Tags><Tags>y</Tags>"), xml);
        // The null note must leave no element behind.
        assertFalse(xml.contains("Note"), xml);
        Item back = JsonUtil.xml2Bean(xml, new TypeReference<Item>() {});
        assertEquals("a", back.label);
        assertEquals(Arrays.asList("x", "y"), back.tags);
        assertNull(JsonUtil.xml2Bean("<Item><Label>", new TypeReference<Item>() {}));
    }
}
