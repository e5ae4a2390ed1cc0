// Replacement for a text helper known only by its short name: whether a text is null or empty.
package a.a.a.a.p;

public class i {
    public static boolean a(String text) {
        return text == null || text.isEmpty();
    }
}
