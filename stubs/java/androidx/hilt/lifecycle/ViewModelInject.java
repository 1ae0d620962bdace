// Stand-in for androidx.hilt:hilt-lifecycle-viewmodel's @ViewModelInject, which the registry does not serve.
// It marks the constructor that a view model factory calls; the app's factories construct these view models.
package androidx.hilt.lifecycle;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.CONSTRUCTOR)
@Retention(RetentionPolicy.CLASS)
public @interface ViewModelInject {
}
