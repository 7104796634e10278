// Stand-in for webframemodule's ScriptObject (me.xuzhi.webframemodule): the JavaScript name and class of a page's script object.
package me.xuzhi.webframemodule;

import java.io.Serializable;

public class ScriptObject implements Serializable {
    private final String name;
    private final String className;

    public ScriptObject(String name, String className) {
        this.name = name;
        this.className = className;
    }

    public String getName() {
        return name;
    }

    public String getClassName() {
        return className;
    }
}
