package com.welnenex.ks.ui.fragment.personalcenter2.entity;

/**
 * One delivery address row: receiver, mobile, the area ("province city district") and the
 * details ("street building"), and whether the row is the chosen one.
 */
public class AddressInfo {
    private String receiverName;
    private String receiveMobileNum;
    private String address;
    private String addressDetails;
    private boolean checked;

    public AddressInfo(String receiverName, String receiveMobileNum, String address, String addressDetails,
                       boolean checked) {
        this.receiverName = receiverName;
        this.receiveMobileNum = receiveMobileNum;
        this.address = address;
        this.addressDetails = addressDetails;
        this.checked = checked;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public String getReceiveMobileNum() {
        return receiveMobileNum;
    }

    /** The area ("province city district"). */
    public String getAddress() {
        return address;
    }

    /** The details below the area ("street building"). */
    public String getAddressDetails() {
        return addressDetails;
    }

    /** The receiver, as the address list shows it. */
    public String getName() {
        return receiverName;
    }

    /** The receiver's mobile, as the address list shows it. */
    public String getPhone() {
        return receiveMobileNum;
    }

    /** The area, which the address list shows before the details. */
    public String getCity() {
        return address;
    }

    public boolean isChecked() {
        return checked;
    }
}
