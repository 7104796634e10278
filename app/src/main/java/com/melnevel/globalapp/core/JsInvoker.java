/*
 * Process-wide store for JsInvokerBean entries, reached through one shared instance. Callers add
 * entries, read them back as the live list, and clear it.
 */
package com.melnevel.globalapp.core;

import com.melnevel.globalapp.bean.JsInvokerBean;

import java.util.ArrayList;

public class JsInvoker {
    private static ArrayList<JsInvokerBean> invokerBeanArrayList=null;
    private static JsInvoker instance=null;

    public void add(JsInvokerBean invoker) {
        invokerBeanArrayList.add(invoker);
    }

    public ArrayList<JsInvokerBean> getAllInvokers(){
        return invokerBeanArrayList;
    }

    public void clear() {
        invokerBeanArrayList.clear();
    }


    /**
     * Synchronized, so concurrent first calls create only one instance. The list is created here,
     * so add, getAllInvokers and clear depend on this call having run first.
     */
    public synchronized static JsInvoker getInstance(){
        if(instance==null) {
            instance=new JsInvoker();
            invokerBeanArrayList=new ArrayList<JsInvokerBean>();
        }
        return  instance;
    }
}
