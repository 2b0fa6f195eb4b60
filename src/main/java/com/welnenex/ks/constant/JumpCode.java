/*
 * Three consecutive int codes for address-selection request and result matching.
 */
package com.welnenex.ks.constant;

public interface JumpCode {
    int ORDER_TO_ADDRESS_SELECT_REQUESTCODE = 0x2711;
    int ORDER_TO_ADDRESS_SELECT_RESULTCODE = 0x2712;
    int EDIT_ADDRESS_SELECT_RESULTCODE = 0x2713;
}
