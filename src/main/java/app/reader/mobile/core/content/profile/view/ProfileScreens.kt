package app.reader.mobile.core.content.profile.view

import android.os.Bundle
import app.reader.page.ReaderPage

/* The user's profile and account screens. Each keeps the arguments it is built with. */

class UserAccountViewController(arguments: Bundle?) : ReaderPage(arguments)

class UserProfileViewController(arguments: Bundle?) : ReaderPage(arguments)
