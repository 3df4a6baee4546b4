/*
 * Adds the app's own mapper at construction, so layout lookups through this merged mapper reach
 * the app's bindings.
 */
package android.databinding;

/**
 * The mapper DataBindingUtil creates: the app's own mapper, merged with the ones it depends on.
 * The build's data-binding step would generate it.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.privovo.reading.DataBinderMapperImpl());
  }
}
