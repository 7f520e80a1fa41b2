/*
 * Uses the same layout-to-ids pipeline as AdapterUtils, but writes only a code fragment: one
 * member declaration per view id followed by the matching findViewById assignments. Ids go through
 * changeStr and then get an "m" prefix with a capitalised first letter. The fragment is written as
 * "<SimpleName>Adapter.java" under the base package folder, relative to the working directory.
 */
package com.lorneria.resicoentp.automatic;

import java.io.File;
import java.io.FileWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class ViewUtils {
    private static final String RT_1 ="\r\n";
    private static final String RT_2 ="\r\n\r\n";
    private static final String BASE_DAO_NAME ="BaseRvAdapter";
    private static final String DAO_PATH ="com/lorneria/resicoentp";
    private static final String DAO_URL ="com.lorneria.resicoentp";
    private static final String BLANK_1 =" ";
    private static final String BLANK_4 ="    ";
    private static final String ANNOTATION_DATE ="@date ";
    private static final String ANNOTATION_AUTHOR_PARAMTER ="@author ";
    private static final String ANNOTATION_AUTHOR_NAME ="devuser";
    private static final String ANNOTATION_AUTHOR =ANNOTATION_AUTHOR_PARAMTER+ANNOTATION_AUTHOR_NAME;
    private static final String ANNOTATION =
                "/**"+RT_1+
                " * "+ANNOTATION_AUTHOR+RT_1+
                " * @date "+getDate()+RT_1+
                " */"+RT_1;
    
    public void createBeanDao(String beanName, String layout_name, Map<String, String> fieldMap) throws Exception {
        String path=System.getProperty("user.dir")+"/app/src/main/java/"+DAO_PATH+"/";//获取当前路径

        // main passes "Object", so the output is
        // "<root>/app/src/main/java/com/lorneria/resicoentp/ObjectAdapter.java", overwriting any
        // file already there.
        String fileUrl = path+getLastChar(beanName)+"Adapter.java";

        File file = new File(fileUrl);
        if(!file.getParentFile().exists()){
            file.getParentFile().mkdirs();
        }

        FileWriter fw = new FileWriter(file);
        try {
        StringBuffer strBuf = new StringBuffer("");

        // 写控件字段声明及 findViewById 语句
        for(Map.Entry<String, String> entry : fieldMap.entrySet()){
            // "tv_title" becomes "mTvTitle", after the camelCase step and capitalisation of the
            // first letter.
            strBuf.append("        private "+entry.getValue()+BLANK_1+"m"+toUpperCaseFirstOne(changeStr(entry.getKey()))+";"+RT_2);
        }
        // Iterates the same unchanged map as the loop above, so the assignments follow the
        // declarations' order.
        for(Map.Entry<String, String> entry : fieldMap.entrySet()){
            // R.id keeps the raw id, so the line reads "mTvTitle = findViewById(R.id.tv_title);".
            strBuf.append("m"+toUpperCaseFirstOne(changeStr(entry.getKey()))+
                    " = "+"findViewById(R.id."+entry.getKey()+");"
                    + RT_2);
        }

        fw.write(strBuf.toString());
        fw.flush();
        } finally {
            fw.close();
        }
        showInfo(fileUrl);
    }

    // 返回遍历最后e一个"."符号到最后字符的子字符串
    public String getLastChar(String fullPackage) {
        if (fullPackage != null && fullPackage.length() > 0) {
            int index = fullPackage.lastIndexOf('.');
            if (index > -1 && index < fullPackage.length() - 1) {
                return fullPackage.substring(index + 1);

            }

        }

        return fullPackage;
    }

    public static String toLowerCaseFirstOne(String s){
        if(Character.isLowerCase(s.charAt(0)))
            return s;
        else
            return (new StringBuilder()).append(Character.toLowerCase(s.charAt(0))).append(s.substring(1)).toString();
    }

    /**
     * The same snake_case to camelCase step as in AdapterUtils: "tv_user_name" becomes
     * "tvUserName".
     */
    public static String changeStr(String str){

        if (str != null && str.length() > 1){
            String[] s = str.split("_");
            String finalStr = "";
            if(s != null){
                for(int i = 0;i < s.length; i++){
                    if(i != 0)
                        finalStr += toUpperCaseFirstOne(s[i]);
                    else
                        finalStr += s[i];

                }
            }
            return finalStr;
        }else {
            return str;
        }

    }

    /**
     * Expects a non-empty string; charAt(0) throws on "".
     */
    public static String toUpperCaseFirstOne(String s){
        if(Character.isUpperCase(s.charAt(0)))
            return s;
        else
            return (new StringBuilder()).append(Character.toUpperCase(s.charAt(0)))
                    .append(s.substring(1)).toString();
    }

    public void showInfo(String fileUrl){
        System.out.println("创建文件："+fileUrl+"成功！");
    }

    public static String getDate(){
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat( "yyyy-MM-dd");
        Date date = new Date();
        return simpleDateFormat.format(date);
    }

    public static void main(String[] args) throws Exception {
        Map<String,String> mapValue = new HashMap<String,String>();
        // 创建对象
        DomHelper domHelper = new DomHelper();

        // An empty map, from a missing or unparseable layout, produces an empty output file.
        mapValue = DomHelper.queryXML("adapter_test_activity");
        new ViewUtils().createBeanDao("Object","adapter_test_activity",mapValue);
    }
}
