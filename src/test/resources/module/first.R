module_trace <- c(get0('module_trace', ifnotfound = character(0)), 'first')
