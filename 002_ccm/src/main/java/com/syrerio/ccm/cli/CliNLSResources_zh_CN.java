/*
 * Supplies the Traditional Chinese texts for the command line as a ListResourceBundle. The
 * contents table pairs each lookup key with its text. getContents hands that table to the
 * ResourceBundle machinery, which picks this class for the zh_CN locale by its class-name suffix
 * and falls back to a parent bundle for any key not listed here.
 */
package com.syrerio.ccm.cli;

import java.util.ListResourceBundle;

public class CliNLSResources_zh_CN extends ListResourceBundle {
	/**
	 * Each row is a {String key, value} pair, and lookup goes by key, so row order does not
	 * matter: 0046 and 0106 may sit out of numeric order. Each message text keeps a leading digit
	 * before its words and marks arguments as {0} or {1} for the caller to fill in. Label keys
	 * such as ModelName hold column or field headings. SepLine wraps a rule of underscores in line
	 * breaks.
	 */
	static final Object[][] contents = {
		{"INFO", "[I] "},
		{"WARNING", "[W] "},
		{"ERROR", "[E] "},
		{"0030", "1数据库中找不到参考模型。"},		
		{"0031", "1找不到指定的模型 {0}。"},		
		{"0032", "1指定为父节点的参考模型没有唯一标识。请提供版本号。"},		
		{"0033", "1指定的参考模型没有唯一标识。请标识其根模型或提供版本号。"},		
		{"0046", "1指定的根模型没有唯一指定。请提供版本号。"},
		{"0034", "2没有从数据库除去任何参考模型：请确保提供了正确的信息。"},		
		{"0035", "3{0}：操作已成功执行。"},		
		{"0036", "1请求的参考模型包含子节点并且没有指定强制选项 [-f]。无法执行请求的操作。"},		
		{"0037", "1与导入模型具有相同名称和版本的参考模型已存在，并且没有指定覆盖选项 [-o]。无法执行请求的操作。"},
		{"0038", "1导入的参考模型节点 {0} 已与父节点 {1} 存储在数据库中。"},
		{"0039", "1报告表中没有可用的信息。"},
		{"0040", "1数据库中找不到目标 {0} 的信息。"},
		{"0041", "1数据库中找不到模型 {0} 的信息。"},
		{"0042", "1数据库中找不到请求的插件。"},
		{"0043", "1请求的插件已数据库中注册。"},
		{"0044", "1请求的键 {0} 无效。"},
		{"0045", "1无法获取以下参考模型组件的任何实例：\n\n{0}\n检查已注册的插件组。"},
		{"0106", "2服务器方插件检查已禁用。"},
		{"0047", "1导入的参考模型有子节点并且没有为同步指定模型名称。"},		
		{"0167", "1与导入模型具有相同名称和版本的参考模型已存在。无法执行请求的操作。"},		
		{"0048", "1提供的级别 {0} 无效。允许的值是 [0..5]"},		
		{"ModelName", "模型名称"},		
		{"ModelVersion", "模型版本"},		
		{"ModelDescription", "描述"},		
		{"LastUpdate", "已更新"},		
		{"RelatedRoot", "相关根"},		
		{"IsLeaf", "叶"},		
		{"ModelNV", "模型"},		
		{"TargetName", "目标名称"},		
		{"TargetType", "目标类型"},		
		{"PlanID", "计划标识"},		
		{"SyncID", "同步标识"},		
		{"PlanStatus", "计划状态"},		
		{"SubmitTime", "已提交"},		
		{"ReceiveTime", "已接收"},		
		{"ElementName", "元素名称："},		
		{"ElementType", "元素类型："},		
		{"DesiredState", "期望状态："},		
		{"SubscriberName", "订户名称："},		
		{"SubscriberType", "订户类型："},		
		{"Excluded", "已排除："},		
		{"SepLine", "\n_____________________________________\n"},		
		{"ApplicationName", "应用程序名称："},
		{"Classpath", "类路径："},
		{"Description", "描述："},
		{"Package", "软件包："},
		{"FileCRC", "文件／CRC："},
		{"9102", "1发生一般异常事件：{0}。"},
		{"9103", "1执行数据库操作时发生异常事件：{0}。"},
		{"9104", "1初始命令行结构时发生异常事件：{0}。"},
		{"9105", "3{0}"},
	};

	/**
	 * A static constant kept outside contents, so a lookup through the bundle never returns it.
	 */
	public static final String COPYRIGHT =
	"\n\n" +
	"Licensed Materials - Property of Acme Systems \n" +
	"5724-C06 \n" +
	"(C)Copyright Acme Systems 2000, 2002 All Rights Reserved. \n" +
	"US Government Users Restricted Rights - Use, duplication or \n" +
	"disclosure restricted by GSA ADP Schedule Contract with Acme Systems.\n\n";
	
	/**
	 * ListResourceBundle calls this when it first needs a key and builds its lookup map from the
	 * rows it gets back. The same static array is handed back on every call.
	 */
	public Object[][] getContents() {
		return contents;
	}
}
