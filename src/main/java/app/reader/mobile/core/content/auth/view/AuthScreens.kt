package app.reader.mobile.core.content.auth.view

import android.os.Bundle
import app.reader.page.ReaderPage

/* Sign-in and registration screens. Each keeps the arguments it is built with. */

class LoginViewController(arguments: Bundle?) : ReaderPage(arguments)

class RegistrationViewController(arguments: Bundle?) : ReaderPage(arguments)
