package android.databinding;

/**
 * The app's binding component. Its adapters (utils/BindingUtils) are all static, so it has no
 * getters; the build's data-binding step would generate it.
 */
public interface DataBindingComponent {
}
