package androidx.databinding;

/**
 * The mapper DataBindingUtil creates in its static initializer. The data-binding compiler writes
 * this class for each app; here it registers the app's own mapper, which brings in the mappers of
 * its dependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.m23.cashpoin3.DataBinderMapperImpl());
    }
}
