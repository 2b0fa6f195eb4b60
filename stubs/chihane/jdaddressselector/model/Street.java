// Stand-in for JDAddressSelector 1.1.x (chihane.jdaddressselector, not served): a street (town) of the
// address picker's data.
package chihane.jdaddressselector.model;

public class Street {

    public String name;
}
