package com.galvalio.smarterspro19.model

// Gson reply of the Smarters EPG service (SmartersEPGPresenter).
class SmartersEPGResponseModel
