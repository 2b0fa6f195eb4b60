/*
 * Pairs one order header with its product lines and carries both across Android components as a
 * Parcelable. The header is written as a nested Parcelable and then the products as a typed list,
 * and the Parcel constructor reads them back in that order.
 */
package com.welnenex.ks.bean.order;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class OrderInfo implements Parcelable {
    private OrderBasisInfo order;
    private List<OrderProductInfo> orderproduct;

    public OrderInfo() {
    }

    protected OrderInfo(Parcel in) {
        // The OrderBasisInfo class loader lets readParcelable find that class's CREATOR. A header
        // written as null comes back as null.
        order = in.readParcelable(OrderBasisInfo.class.getClassLoader());
        // Returns null if the list was written as null; otherwise returns a new ArrayList built
        // with OrderProductInfo.CREATOR.
        orderproduct = in.createTypedArrayList(OrderProductInfo.CREATOR);
    }

    public static final Creator<OrderInfo> CREATOR = new Creator<OrderInfo>() {
        @Override
        public OrderInfo createFromParcel(Parcel in) {
            return new OrderInfo(in);
        }

        @Override
        public OrderInfo[] newArray(int size) {
            return new OrderInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public OrderBasisInfo getOrder() {
        return order;
    }

    public List<OrderProductInfo> getOrderproduct() {
        return orderproduct;
    }

    public void setOrder(OrderBasisInfo order) {
        this.order = order;
    }

    public void setOrderproduct(List<OrderProductInfo> orderproduct) {
        this.orderproduct = orderproduct;
    }

    @Override
    public String toString() {
        return "OrderInfo{" +
                "order=" + order +
                ", orderproduct=" + orderproduct +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(order, flags);
        dest.writeTypedList(orderproduct);
    }
}
