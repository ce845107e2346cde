package com.garlator.artbasel.model.java

// Response type for calls whose body carries no data.
class EmptyResponse
