/*
 * Subclass of SdkParmas that adds nothing, so it inherits every field and default.
 */
package uts.sdk.modules.liluDysdkConvert

open class SdkParmasByJs : SdkParmas()
