package androidx.databinding;

/**
 * Stands in for the merged mapper that the data binding compiler generates for the app:
 * DataBindingUtil builds it, and it holds the one module that has layouts, com.selbevo.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.selbevo.DataBinderMapperImpl());
    }
}
