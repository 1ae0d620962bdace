/*
 * Builds a FragmentMaterialRegisterBinding from a root view by looking up twenty-one child views
 * by id and casting each one to its widget type. The lookups run in alphabetical order of id
 * names, each nested inside the null check of the one before, so the binding is built only when
 * every view is found. Before each lookup, id is set to the id about to be searched. When a lookup
 * yields null, control falls out of all the nesting to one throw that names that id's resource.
 */
package nu.veldezo.sportid.register

import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.views.findChildView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.mylaps.eventapp.westminster.R
import nu.veldezo.sportid.databinding.FragmentMaterialRegisterBinding

/**
 * Stateless singleton that can be passed wherever a function from View to this binding type is
 * expected.
 */
internal object ViewBindingFactory : (View) -> FragmentMaterialRegisterBinding {
    /**
     * Either returns a binding whose every field is non-null or throws; it never returns a partly
     * filled binding.
     */
    override fun invoke(view: View): FragmentMaterialRegisterBinding {
        // Holds the id currently being searched, and its final value is what the error reports. If
        // ageCheck is found but ageContainer is not, id holds R.id.ageContainer when the throw
        // runs.
        var id = R.id.ageCheck
        // A view that has this id but a different class fails the as-cast with ClassCastException
        // instead of reaching the NullPointerException below, so the message names only views that
        // are missing.
        val ageCheck = findChildView(R.id.ageCheck, view) as AppCompatCheckBox?

        if (ageCheck != null) {
            id = R.id.ageContainer
            // Looked up only after ageCheck is found; if both are missing, only ageCheck is
            // reported.
            val ageContainer = findChildView(R.id.ageContainer, view) as LinearLayout?

            if (ageContainer != null) {
                id = R.id.back
                // The fragment tints this button's image with the accent color and finishes the
                // activity when it is clicked.
                val back = findChildView(R.id.back, view) as ImageButton?

                if (back != null) {
                    id = R.id.dateOfBirth
                    // The outer layout of the date field; onDateSet clears focus on this layout,
                    // not on the inner input.
                    val dateOfBirth = findChildView(R.id.dateOfBirth, view) as TextInputLayout?

                    if (dateOfBirth != null) {
                        id = R.id.dateOfBirthInput
                        // The fragment tints this input's compound drawables and gives it
                        // MaterialFieldClickListener with argument 1.
                        val dateOfBirthInput = findChildView(R.id.dateOfBirthInput, view) as TextInputEditText?

                        if (dateOfBirthInput != null) {
                            id = R.id.email
                            // Email, first name, last name, nationality and password each come as
                            // a layout and an input, and each pair is searched layout first, then
                            // input.
                            val email = findChildView(R.id.email, view) as TextInputLayout?

                            if (email != null) {
                                id = R.id.emailInput
                                // Seeded from viewModel.email and watched by MaterialEmailListener
                                // in the fragment.
                                val emailInput = findChildView(R.id.emailInput, view) as TextInputEditText?

                                if (emailInput != null) {
                                    id = R.id.firstName
                                    // Outer layout for the first name; the fragment works only
                                    // with its inner input.
                                    val firstName = findChildView(R.id.firstName, view) as TextInputLayout?

                                    if (firstName != null) {
                                        id = R.id.firstNameInput
                                        // Seeded from viewModel.firstName and watched by
                                        // MaterialFirstNameListener.
                                        val firstNameInput =
                                            findChildView(R.id.firstNameInput, view) as TextInputEditText?

                                        if (firstNameInput != null) {
                                            id = R.id.lastName
                                            // Outer layout for the last name; the fragment uses
                                            // only the input below.
                                            val lastName = findChildView(R.id.lastName, view) as TextInputLayout?

                                            if (lastName != null) {
                                                id = R.id.lastNameInput
                                                // Seeded from viewModel.lastName and watched by
                                                // MaterialLastNameListener.
                                                val lastNameInput =
                                                    findChildView(R.id.lastNameInput, view) as TextInputEditText?

                                                if (lastNameInput != null) {
                                                    id = R.id.nationality
                                                    // Serves as the anchor view of the nationality popup
                                                    // menu built in the fragment.
                                                    val nationality =
                                                        findChildView(R.id.nationality, view) as TextInputLayout?

                                                    if (nationality != null) {
                                                        id = R.id.nationalityInput
                                                        // Its visibility and its click listener both depend
                                                        // on the fragment's hideNationality argument.
                                                        val nationalityInput =
                                                            findChildView(R.id.nationalityInput, view) as TextInputEditText?

                                                        if (nationalityInput != null) {
                                                            id = R.id.newsletterCheck
                                                            // Mirrors viewModel.newsletter, and the fragment
                                                            // applies the accent color to its background tint.
                                                            val newsletterCheck = findChildView(
                                                                R.id.newsletterCheck,
                                                                view
                                                            ) as AppCompatCheckBox?

                                                            if (newsletterCheck != null) {
                                                                id = R.id.password
                                                                // The fragment sets the regular font from resources
                                                                // on this layout.
                                                                val password =
                                                                    findChildView(R.id.password, view) as TextInputLayout?

                                                                if (password != null) {
                                                                    id = R.id.passwordInput
                                                                    // Masked with a PasswordTransformationMethod, and
                                                                    // its compound drawables take the accent tint.
                                                                    val passwordInput =
                                                                        findChildView(R.id.passwordInput, view) as TextInputEditText?

                                                                    if (passwordInput != null) {
                                                                        id = R.id.registerButton
                                                                        // Receives the accent background tint and
                                                                        // MaterialFieldClickListener with argument 0.
                                                                        val registerButton =
                                                                            findChildView(
                                                                                R.id.registerButton,
                                                                                view
                                                                            ) as AppCompatButton?

                                                                        if (registerButton != null) {
                                                                            id =
                                                                                R.id.registerButtonProgress
                                                                            // Its indeterminate tint follows the accent color in
                                                                            // the fragment.
                                                                            val registerButtonProgress =
                                                                                findChildView(
                                                                                    R.id.registerButtonProgress,
                                                                                    view
                                                                                ) as ProgressBar?

                                                                            if (registerButtonProgress != null) {
                                                                                id =
                                                                                    R.id.termsCheck
                                                                                // Mirrors viewModel.termsConditions.
                                                                                val termsCheck =
                                                                                    findChildView(
                                                                                        R.id.termsCheck,
                                                                                        view
                                                                                    ) as AppCompatCheckBox?

                                                                                if (termsCheck != null) {
                                                                                    // The resource id is spelled terms_text while the
                                                                                    // binding field is termsText, so a missing view is
                                                                                    // reported by a resource name ending in terms_text.
                                                                                    id =
                                                                                        R.id.terms_text
                                                                                    // Holds the spanned privacy and terms text that
                                                                                    // ViewBindingCleaner later blanks.
                                                                                    val termsText =
                                                                                        findChildView(
                                                                                            R.id.terms_text,
                                                                                            view
                                                                                        ) as TextView?

                                                                                    if (termsText != null) {
                                                                                        id =
                                                                                            R.id.title
                                                                                        // Last in the order, so a layout missing only the
                                                                                        // title fails after every other lookup has
                                                                                        // succeeded.
                                                                                        val title =
                                                                                            findChildView(
                                                                                                R.id.title,
                                                                                                view
                                                                                            ) as TextView?

                                                                                        if (title != null) {
                                                                                            // The root itself must be a CoordinatorLayout; any
                                                                                            // other root type fails this cast with
                                                                                            // ClassCastException even when all the children are
                                                                                            // present.
                                                                                            return FragmentMaterialRegisterBinding(
                                                                                                view as CoordinatorLayout,
                                                                                                ageCheck,
                                                                                                ageContainer,
                                                                                                back,
                                                                                                dateOfBirth,
                                                                                                dateOfBirthInput,
                                                                                                email,
                                                                                                emailInput,
                                                                                                firstName,
                                                                                                firstNameInput,
                                                                                                lastName,
                                                                                                lastNameInput,
                                                                                                nationality,
                                                                                                nationalityInput,
                                                                                                newsletterCheck,
                                                                                                password,
                                                                                                passwordInput,
                                                                                                registerButton,
                                                                                                registerButtonProgress,
                                                                                                termsCheck,
                                                                                                termsText,
                                                                                                title
                                                                                            )
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only after some lookup returned null. getResourceName turns the int id into its
        // full package:type/entry name, so a missing back button is reported by a name ending in
        // id/back.
        throw NullPointerException(
            "Missing required view with ID: ".plus(
                view.resources.getResourceName(id)
            )
        )
    }
}
