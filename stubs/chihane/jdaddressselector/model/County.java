// Stand-in for JDAddressSelector 1.1.x (chihane.jdaddressselector, not served): a county (district) of the
// address picker's data.
package chihane.jdaddressselector.model;

public class County {

    public String name;
}
