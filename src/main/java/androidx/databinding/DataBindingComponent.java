package androidx.databinding;

/**
 * The component interface the data binding compiler generates for an app. The app's layouts use no
 * binding adapters that need instance methods, so it declares no getters.
 */
public interface DataBindingComponent {
}
