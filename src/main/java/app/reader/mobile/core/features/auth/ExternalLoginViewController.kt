package app.reader.mobile.core.features.auth

import android.os.Bundle
import app.reader.page.ReaderPage

/* Sign-in through an external provider. Each keeps the arguments it is built with. */

class ExternalLoginViewController(arguments: Bundle?) : ReaderPage(arguments)
