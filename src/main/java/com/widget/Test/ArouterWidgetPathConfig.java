/*
 * Holds the route path string for the widget test page.
 */
package com.widget.Test;

public class ArouterWidgetPathConfig {

    public static final String WIDGET_TEST = "/widget/test";//测试页面

}
