package consent;

/**
 * An error from loading or showing a consent form.
 */
public class FormError {
}
