// Stand-in for com.dminc.mvp's Vista (a private MVP library no registry serves): the view marker
// type that the app's presenters and MVP fragments are parameterised with.
package com.dminc.mvp

interface Vista
