// Stand-in for the Tapjoy ad SDK's action request type (an ad service, not rebuilt here).
package com.tapjoy;

public interface TJActionRequest {
}
