/*
 * Reads an Android layout XML file from the project's res/layout folder and maps each view id to
 * the tag name of the element that declares it. Only tag names listed in type are scanned. DOCTYPE
 * declarations are rejected before parsing. Any exception is printed and the map built so far is
 * returned, which may be empty.
 */
package com.lorneria.resicoentp.automatic;

import java.io.File;
import java.io.FileInputStream;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.DOMImplementation;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 *  解析 XML
 */
public class DomHelper {

    //节点类型
    public static String[] type  = new String[]{"LinearLayout","TextView","ImageView","EditText","Button","CheckBox","RadioButton","RelativeLayout","ListView","View","android.support.v7.widget.RecyclerView","com.lorneria.resicoentp.myview.EntryNewView"};

    public static Map<String,String> queryXML(String attr) {
        Map<String,String> mapId = new HashMap<String, String>();
        try {
            //DocumentBuilderFactory官方定义的抽象类，用于从XML文档创建DOM对象。是获取解析xml文件对象的工厂。
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            // 禁止 DOCTYPE，防止外部实体注入
            factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);

            DocumentBuilder builder = factory.newDocumentBuilder();

            String filePath=System.getProperty("user.dir")+"/app/src/main/res/layout/"+attr+".xml";
            File file = new File(filePath);

            //检查XML文件是否存在
            if (!file.exists()) {
                // A missing file is only reported; parse then throws, the catch prints it, and an
                // empty map is returned.
                System.err.println("Can't Find "+filePath);
            }

            // Document就是编辑xml文档的对象
            Document document = builder.parse(file);

            DOMImplementation impl = document.getImplementation();
            System.out.println("处理该文档的DomImplemention对象="
                    + impl);

            for(int j =0;j < type.length; j++){
                NodeList nodes = document.getElementsByTagName(type[j]);
                // 返回具有给定标记名的所有元素的 NodeList
                for (int i = 0; i < nodes.getLength(); i++) {
                    Element e = (Element) nodes.item(i);
                    // 获取指定元素属性id的值
                    String key = e.getAttribute("android:id").replace("@+id/", "");
                    if(key != null && !"".equals(key)){
                        // The tag name is the map value. If the same id is found under two listed
                        // tags, the one later in type wins, because the outer loop runs over type.
                        mapId.put(key,type[j]);
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return mapId;
    }

}
