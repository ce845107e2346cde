package androidx.databinding;

/**
 * The root mapper that DataBindingUtil instantiates, in the form the data binding compiler
 * generates: it merges the app module's mapper (com.garlator.artbasel), which adds the library
 * mappers it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.garlator.artbasel.DataBinderMapperImpl());
  }
}
