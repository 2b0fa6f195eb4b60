// Stand-in for JDAddressSelector 1.1.x (chihane.jdaddressselector, not served): a province of the
// address picker's data.
package chihane.jdaddressselector.model;

public class Province {

    public String name;
}
