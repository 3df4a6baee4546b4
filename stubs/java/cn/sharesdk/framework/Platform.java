// Stand-in for the ShareSDK framework (Platform): only the members this app calls.
package cn.sharesdk.framework;

/**
 * A share target, known by its name.
 */
public class Platform {
    private final String name;

    public Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
