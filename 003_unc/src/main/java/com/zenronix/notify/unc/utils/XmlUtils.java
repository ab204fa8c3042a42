/*
 * Maps an XML string onto a new bean by walking dom4j elements and calling the JavaBean setters
 * found through Introspector. xmlToObj creates the root object and hands it to fill, which matches
 * child element names to lower-cased property names. setProperty either converts element text for
 * simple types or recurses through toValue and fill for bean types. List properties collect one
 * item per repeated element, and the item type is read from the setter's generic parameter.
 */
package com.zenronix.notify.unc.utils;

import java.beans.BeanInfo;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.io.StringReader;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.apache.commons.beanutils.ConvertUtils;
import org.dom4j.Document;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;

/**
 * XML 转对象（dom4j）：根元素对应目标类，子元素与属性按名称（不区分大小写）写入同名 bean 属性；
 * 子元素有子节点时写入嵌套 bean，同名重复元素写入 List 属性的各项
 */
public class XmlUtils {

    private XmlUtils() {
    }

    public static <T> T xmlToObj(String xml, Class<T> clazz) throws Exception {
        // createDefault 关闭外部实体
        SAXReader reader = SAXReader.createDefault();
        // Leading whitespace is trimmed because an XML declaration must be the very first thing in
        // the document.
        Document document = reader.read(new StringReader(xml.trim()));
        Element root = document.getRootElement();
        // The target class needs a no-argument constructor that reflection can access.
        T obj = clazz.getDeclaredConstructor().newInstance();
        PropertyDescriptor rootProperty = properties(clazz).get(root.getName().toLowerCase());
        // The root counts as a property only when it has child elements; a root like
        // <code>0</code> that matches a simple property falls through to fill, which finds no
        // children and sets nothing.
        if (rootProperty != null && rootProperty.getWriteMethod() != null && root.elements().size() > 0) {
            // 根元素本身即目标类的一个属性（如应答只有 <mt>...</mt>）
            setProperty(obj, rootProperty, root);
        } else {
            fill(obj, root);
        }
        return obj;
    }

    private static void fill(Object obj, Element element) throws Exception {
        Map<String, PropertyDescriptor> props = properties(obj.getClass());
        for (Element child : element.elements()) {
            // Elements with no matching writable property are skipped without error, so extra
            // elements in the XML are ignored.
            PropertyDescriptor pd = props.get(child.getName().toLowerCase());
            if (pd != null && pd.getWriteMethod() != null) {
                setProperty(obj, pd, child);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static void setProperty(Object obj, PropertyDescriptor pd, Element element) throws Exception {
        Method write = pd.getWriteMethod();
        Class<?> type = pd.getPropertyType();
        if (List.class.isAssignableFrom(type)) {
            // The current list is read first so that repeated elements append to it; for example,
            // three <item> children give a list of three.
            List<Object> list = pd.getReadMethod() == null ? null : (List<Object>) pd.getReadMethod().invoke(obj);
            if (list == null) {
                list = new ArrayList<>();
                // The setter is called only when the getter returned null or no getter exists.
                write.invoke(obj, list);
            }
            list.add(toValue(itemType(write), element));
        } else {
            // A repeated element for a property that is not a list calls the setter again, so the
            // last occurrence wins.
            write.invoke(obj, toValue(type, element));
        }
    }

    private static Object toValue(Class<?> type, Element element) throws Exception {
        if (isSimple(type)) {
            // Element text is trimmed and then converted to the target type by commons-beanutils
            // ConvertUtils.
            return ConvertUtils.convert(element.getTextTrim(), type);
        }
        // Any type that is not simple, Date included, is treated as a bean and is filled from the
        // element's children.
        Object value = type.getDeclaredConstructor().newInstance();
        fill(value, element);
        return value;
    }

    private static Class<?> itemType(Method write) {
        // The item type comes from the setter's declared parameter; for example,
        // setItems(List<Item>) gives Item.
        Type param = write.getGenericParameterTypes()[0];
        if (param instanceof ParameterizedType) {
            Type arg = ((ParameterizedType) param).getActualTypeArguments()[0];
            if (arg instanceof Class) {
                return (Class<?>) arg;
            }
        }
        // A raw List, or a wildcard or type-variable argument, falls back to String items.
        return String.class;
    }

    private static boolean isSimple(Class<?> type) {
        // BigDecimal and other Number subclasses count as simple along with the boxed primitives.
        return type.isPrimitive() || type == String.class || Number.class.isAssignableFrom(type)
                || type == Boolean.class || type == Character.class;
    }

    private static Map<String, PropertyDescriptor> properties(Class<?> clazz) throws Exception {
        // Using Object.class as the stop class leaves out getClass, so no "class" key appears.
        BeanInfo beanInfo = Introspector.getBeanInfo(clazz, Object.class);
        Map<String, PropertyDescriptor> map = new TreeMap<>();
        for (PropertyDescriptor pd : beanInfo.getPropertyDescriptors()) {
            // Names are lower-cased, so two properties that differ only in case collide, and one
            // replaces the other.
            map.put(pd.getName().toLowerCase(), pd);
        }
        return map;
    }
}
