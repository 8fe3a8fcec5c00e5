/*
 * Part of the JSR 211 stand-in (see Registry): a request to the handler with the given ID.
 */
package javax.microedition.content;

public class Invocation {
    final String ID;
    private String[] args = new String[0];

    /**
     * Only ID is kept, while the JSR 211 class keeps the URL, type and action too.
     */
    public Invocation(String url, String type, String ID, boolean responseRequired, String action) {
        this.ID = ID;
    }

    public void setArgs(String[] args) {
        this.args = args;
    }

    public String[] getArgs() {
        return this.args;
    }
}
