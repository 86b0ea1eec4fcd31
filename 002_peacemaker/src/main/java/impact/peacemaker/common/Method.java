/*
 * A named call with up to three string arguments, held as a plain value: getters and setters read
 * and write the four fields, and clone makes a separate Method with the same name and arguments.
 */
package impact.peacemaker.common;

import java.io.Serializable;

public class Method implements Serializable, Cloneable {

    private static final long serialVersionUID = -730790492829126383L;

    private String fName;
    private String fArgument1;
    private String fArgument2;
    private String fArgument3;

    public Method() {
        // Every field starts null until the setters fill it.
        fName = null;
        fArgument1 = null;
        fArgument2 = null;
        fArgument3 = null;
    }

    public Method(
        String name,
        String argument1,
        String argument2,
        String argument3) {
        fName = name;
        fArgument1 = argument1;
        fArgument2 = argument2;
        fArgument3 = argument3;
    }

    public String getName() {
        return fName;
    }

    public void setName(String name) {
        fName = name;
    }

    public String getArgument1() {
        return fArgument1;
    }

    public void setArgument1(String argument) {
        fArgument1 = argument;
    }

    public String getArgument2() {
        return fArgument2;
    }

    public void setArgument2(String argument) {
        fArgument2 = argument;
    }

    public String getArgument3() {
        return fArgument3;
    }

    public void setArgument3(String argument) {
        fArgument3 = argument;
    }

    public Object clone() {
        // Builds a new Method directly instead of calling Object.clone, so no
        // CloneNotSupportedException arises; the copy shares the same strings, which are
        // immutable, so the copy stays independent.
        Method new_method = new Method();
        new_method.fName = fName;
        new_method.fArgument1 = fArgument1;
        new_method.fArgument2 = fArgument2;
        new_method.fArgument3 = fArgument3;
        return new_method;
    }

}
