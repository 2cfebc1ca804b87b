/* Stand-in for the vivo union SDK's pay result (billing service, not rebuilt here); the project reads none of it. */
package com.vivo.unionsdk.open;

public class OrderResultInfo {
}
