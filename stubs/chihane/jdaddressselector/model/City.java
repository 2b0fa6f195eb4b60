// Stand-in for JDAddressSelector 1.1.x (chihane.jdaddressselector, not served): a city of the
// address picker's data.
package chihane.jdaddressselector.model;

public class City {

    public String name;
}
