/* Stand-in for the vivo ad SDK's self-rendered native ad (ad service, not rebuilt here); the project only names it. */
package com.vivo.mobilead.nativead;

public class VivoNativeAd {
}
