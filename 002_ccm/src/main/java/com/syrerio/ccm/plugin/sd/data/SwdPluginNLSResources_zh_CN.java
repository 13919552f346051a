/*
 * Simplified Chinese version of the same message table, picked for zh_CN locales. getContents
 * exposes the static array, which ListResourceBundle reads into its key map on the first lookup.
 */
package com.syrerio.ccm.plugin.sd.data;

import java.util.ListResourceBundle;

/**
 * Client messages for sw distribution plugin.
 */

public class SwdPluginNLSResources_zh_CN extends ListResourceBundle
{

    public java.lang.Object[][] getContents()
    {
        return contents;
    }

    /**
     * Lookups are by exact key, so a key spelled differently here would not be found in this
     * bundle. The last four rows use fully qualified class names as keys to give element types
     * their display names. The Chinese 0309 text places {2} before {1} and {0}.
     */
    static final Object[][] contents = 
    {				
        // Error messages

        // Software Distribution Plugin messages
        {"0301", "2与元素 {1} 关联的互斥条件相关性 {0} 已安装在目标 {2} 上，当前状态为：{3}"},
        {"0302", "2与元素 {1} 关联的先决条件相关性 {0} 在目标 {3} 上不处于所需的状态 {2}，\n目标 {5} 上的当前 {4} 状态为 {6}"},
        {"9309", "1软件包 {0} 不存在。"},
        {"9310", "1软件包 {0} 上的请求操作因为\n目标 {1} 不存在而无法执行"},
        {"0309", "2目标 {2} 上未正确安装与元素 {1} 关联的基础包 {0}。"},
        {"0304", "1检查软件包 {0} 时出错：未安装 Inventory"},
        {"0305", "1检查软件包 {0} 时出错：访问 Inventory 数据库时出现一般故障。"},
        {"0306", "1检查目标 {1} 上的软件包 {0} 时出错：内部错误；输入参数错误。"},
        {"0307", "1检查目标 {1} 上的软件包 {0} 时出错"},
        {"0308", "1Inventory 数据库中找不到目标 {0} 的条目：未扫描目标。"},
        {"CheckOnTarget", "\n目标：\t{0}\n"},
        {"Separator", "\n**********************************************\n"},
        
        // Display names of the element types, keyed by class name
        {"com.syrerio.ccm.plugin.sd.data.SWDElement", "软件分发元素"},
        {"com.syrerio.ccm.plugin.sd.data.SWDExReq", "软件分发互斥条件"},
        {"com.syrerio.ccm.plugin.sd.data.SWDPreReq", "软件分发先决条件"},
        {"com.syrerio.ccm.plugin.sd.data.SWDCoReq", "软件分发共存条件"},
        // End Software Distribution Plugin Messages
    };
}
