package uts.sdk.modules.liluDysdkConvert

/**
 * Option holder. Every device-identifier switch defaults to true, so callers must switch off the
 * ones not wanted.
 */
open class SdkParmas {
	/**
	 * 设置 App 在抖音开发者平台的Id
	 */
	var appId: String = ""
	
	/**
	 * 设置 App 的发布渠道
	 */
	var channel: String = ""
	
	/**
	 * 设置是否获取MAC地址 true：获取 false：不获取  默认为true
	 */
	var macEnable: Boolean = true
	
	/**
	 * 设置是否获取IMEI true：获取 false：不获取	默认为true
	 */
	var imeiEnable: Boolean = true
	
	/**
	 * 设置是否获取 AndroidId true：获取 false：不获取 默认为true
	 */
	var androidIdEnabled: Boolean = true
	
	/**
	 * 设置是否获取 IccId true：获取 false：不获取 默认为true
	 */
	var iccIdEnabled: Boolean = true
	
	/**
	 * 设置是否获取 SerialNumber true：获取 false：不获取 默认为true
	 */
	var serialNumberEnable: Boolean = true
	
	/**
	 * 设置是否获取 Gaid true：获取 false：不获取 默认为true
	 */
	var gaidEnabled: Boolean = true
	
	/**
	 * 设置是否获取 OperatorInfo true：获取 false：不获取 默认为true
	 */
	var operatorInfoEnabled: Boolean = true
}
