module_trace <- c(module_trace, 'second')
