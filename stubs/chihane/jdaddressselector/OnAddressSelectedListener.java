// Stand-in for JDAddressSelector 1.1.x (chihane.jdaddressselector, not served): the callback of the
// region picker; levels the data does not have are passed as null.
package chihane.jdaddressselector;

import chihane.jdaddressselector.model.City;
import chihane.jdaddressselector.model.County;
import chihane.jdaddressselector.model.Province;
import chihane.jdaddressselector.model.Street;

public interface OnAddressSelectedListener {

    void onAddressSelected(Province province, City city, County county, Street street);
}
